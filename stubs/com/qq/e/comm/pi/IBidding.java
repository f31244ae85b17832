// Stand-in for the GDT ad SDK's IBidding: not served; bidding win / loss notices (the stand-in sends nothing).
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);
}
