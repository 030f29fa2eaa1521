package com.evtavik.symbiote;

/**
 * These are compile-time constants inlined into callers, so changing one means recompiling every
 * class that reads it.
 */
public class Config {

    /* 디버깅을 위한 플래그 */
    public static final boolean DEBUG = false;

    /* 타임시프트 테스트용 플래그 */
    public static final boolean TIME_SHIFT_TEST = false;
}
