/*
 * Adds nothing to WebActivity, so it behaves exactly as that screen does.
 */
package com.p2p.mopuprint.activity;

public class AgentWebAcitivity extends WebActivity {
}
