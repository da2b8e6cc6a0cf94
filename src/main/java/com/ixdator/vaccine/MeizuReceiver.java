/*
 * Subclasses MeizuPushReceiver unchanged, so all receiving behavior comes from that base.
 */
package com.ixdator.vaccine;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
