/*
 * Gives growing retry waits: each duration call returns min times factor to the power of prior
 * calls, optionally jittered, capped at max; reset restarts counting.
 */
package com.io.socket.client.backo;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 指数退避：每次调用 duration() 返回下一次重试的等待时间，reset() 后重新计数
 */
public class Backoff {

    private int attempts;
    private double jitter;
    private long ms = 100, max = 10000;
    private int factor = 2;

    public Backoff() {
    }

    public long duration() {
        // BigInteger avoids overflow; with 100 and factor 2, calls give 100, 200, 400.
        BigInteger value = BigInteger.valueOf(ms).multiply(
                BigInteger.valueOf(factor).pow(attempts++)
        );
        if (jitter != 0) {
            double rand = Math.random();
            BigInteger diff = BigDecimal.valueOf(rand).multiply(
                    BigDecimal.valueOf(jitter)).multiply(new BigDecimal(value)).toBigInteger();
            // An even first decimal digit subtracts: jitter 0.5, rand 0.3 on 200 adds 30, giving
            // 230.
            value = ((int) Math.floor(rand * 10) & 1) == 0
                    ? value.subtract(diff) : value.add(diff);
        }
        // 12800 on the eighth call caps to 10000.
        return value.min(BigInteger.valueOf(max)).longValue();
    }

    public void reset() {
        attempts = 0;
    }

    public Backoff setMin(long min) {
        this.ms = min;
        return this;
    }

    public Backoff setMax(long max) {
        this.max = max;
        return this;
    }

    public Backoff setFactor(int factor) {
        this.factor = factor;
        return this;
    }

    public Backoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getAttempts() {
        return attempts;
    }
}
