/*
 * Resolves the address once, then runs TIMES isReachable probes one after another, reporting each
 * probe to the listener and then a PingStats summary. The calling thread is blocked for up to
 * about TIMES times the timeout. If resolution fails, only onError is called.
 */
package com.pelridor.xchat_framework.im.ping;

import java.net.InetAddress;

/**
 * Pings an address a few times (InetAddress.isReachable) on the calling thread, reporting each
 * result and then the summary.
 */
public class Ping {
    private static final int TIMES = 4;

    private final String address;
    private int timeOutMillis = 1000;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public void doPing(PingListener listener) {
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(address);
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        int lost = 0;
        float total = 0;
        float min = Float.MAX_VALUE;
        float max = 0;
        for (int i = 0; i < TIMES; i++) {
            PingResult result = new PingResult(address);
            long start = System.nanoTime();
            try {
                // A thrown exception leaves isReachable false, so that probe counts as lost and
                // its message is kept.
                result.isReachable = inetAddress.isReachable(timeOutMillis);
            } catch (Exception e) {
                result.error = e.getMessage();
            }
            // Elapsed time is recorded even for failed probes, converted from nanoseconds;
            // 2,500,000 ns gives 2.5 ms.
            result.timeTaken = (System.nanoTime() - start) / 1e6f;
            if (result.isReachable) {
                total += result.timeTaken;
                min = Math.min(min, result.timeTaken);
                max = Math.max(max, result.timeTaken);
            } else {
                lost++;
            }
            listener.onResult(result);
        }
        // When all four probes are lost, min is still Float.MAX_VALUE, so 0 is passed instead.
        listener.onFinished(new PingStats(address, TIMES, lost, total, lost == TIMES ? 0 : min, max));
    }

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }
}
