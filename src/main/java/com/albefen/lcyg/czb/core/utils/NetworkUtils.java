/*
 * Looks up the device's own IPv4 address by walking the network interfaces; every other method is
 * another name for the same lookup.
 */
package com.albefen.lcyg.czb.core.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机网络地址。
 */
public class NetworkUtils {

    /**
     * The first IPv4 address of an up, non-loopback interface; "" when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are checked in the order the system lists them, and the first match wins.
            // A null enumeration fails inside Collections.list and lands in the catch.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            // Any lookup failure gives the same empty string as having no address.
            return "";
        }
        return "";
    }

    public static String getLocalIpAddress() { return getIpAddress(); }

    public static String getLocalIp() { return getIpAddress(); }

    public static String getAddress() { return getIpAddress(); }

    public static String getDeviceId() { return getIpAddress(); }
}
