/*
 * Value object whose two fields are set once by the constructor and only read through getters
 * afterwards.
 */
package com.lorvono.boost.security2018.service;

/**
 * Posted once the CPU cooler has closed apps: how many, and the memory freed in bytes.
 */
public class ProcessKilledEvent {
    private final int killedCount;
    private final long freedMemory;

    public ProcessKilledEvent(int killedCount, long freedMemory) {
        this.killedCount = killedCount;
        this.freedMemory = freedMemory;
    }

    public int getKilledCount() {
        return killedCount;
    }

    public long getFreedMemory() {
        return freedMemory;
    }
}
