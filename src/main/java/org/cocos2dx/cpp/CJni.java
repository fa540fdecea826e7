/*
 * Static fields through which the Java side and the native game share the current Game and
 * AppOpenManager instances and two int flags that AppOpenManager sets.
 */
package org.cocos2dx.cpp;

/**
 * Values shared between the Java side and the native game, held in public static fields.
 */
public class CJni {
    public static Game bi_Pity;
    public static AppOpenManager bi_CloneHomework;
    public static int bi_StartLitterRvalue = 0;
    public static int bi_TelegraphRushReady = 0;
}
