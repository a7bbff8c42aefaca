/*
 * Checks which characters the address, hex and ASCII input filters let through. Each filter gets a
 * typed string, and only the characters it accepts are kept. The filters named without an import
 * come from this test's own package.
 */
package com.jalrovik.hub.presentation.monitoring.settings.epoxy;

import static org.junit.Assert.assertEquals;

import com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy.GateCharFilter;
import com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy.IpCharFilter;
import com.jalrovik.devices.presentation.commons.ethernet.settings.epoxy.MaskCharFilter;
import com.jalrovik.presentation.hub.settings.ethernet.epoxy.DnsCharFilter;
import com.jalrovik.presentation.hub.settings.ethernet.epoxy.GatewayCharFilter;
import com.jalrovik.presentation.hub.settings.ethernet.epoxy.IpAddressCharFilter;
import com.jalrovik.presentation.hub.settings.ethernet.epoxy.SubnetMaskCharFilter;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;

/** The input filters of the Ethernet and monitoring-station fields: which characters each lets through. */
public class CharFiltersTest {

    /**
     * Runs the filter on each character in order and keeps those it returns true for; an empty
     * input gives an empty string.
     */
    private static String accepted(Function1<Character, Boolean> filter, String typed) {
        StringBuilder kept = new StringBuilder();
        for (char c : typed.toCharArray()) {
            if (filter.invoke(c)) kept.append(c);
        }
        return kept.toString();
    }

    @Test
    public void addressFiltersKeepDigitsAndDots() {
        List<Function1<Character, Boolean>> filters = Arrays.asList(IpCharFilter.INSTANCE, GateCharFilter.INSTANCE,
                MaskCharFilter.INSTANCE, DnsCharFilter.INSTANCE, GatewayCharFilter.INSTANCE, IpAddressCharFilter.INSTANCE,
                SubnetMaskCharFilter.INSTANCE, PrimaryIpCharFilter.INSTANCE, SecondaryIpCharFilter.INSTANCE);
        for (Function1<Character, Boolean> filter : filters) {
            // The class name is the failure message, so a failing filter names itself; the letter,
            // hyphen, colon, space and slash must all be dropped.
            assertEquals(filter.getClass().getSimpleName(), "192.168.0.1", accepted(filter, "192.168.0.1a-: /"));
        }
    }

    @Test
    public void hexKeepsHexDigitsInEitherCaseAndAsciiDropsTheRest() {
        assertEquals("09afAF", accepted(HexCharFilter.INSTANCE, "09afAFgG-"));
        // Letters, the digit, the space and ! are kept, and the two escaped characters, which lie
        // outside ASCII, are dropped.
        assertEquals("Key 1!", accepted(AsciiCharFilter.INSTANCE, "Key 1!\u00e9\u0416"));
    }
}
