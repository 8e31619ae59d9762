// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

/**
 * Settings handed to {@link EMClient#init}. The stand-in has no server, so it has none to hold.
 */
public class EMOptions {
}
