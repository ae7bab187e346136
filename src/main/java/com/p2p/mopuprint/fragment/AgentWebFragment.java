/*
 * Shows a fixed web page by overriding getUrl, so no "url" argument is needed.
 */
package com.p2p.mopuprint.fragment;

/**
 * 用户指南
 */
public class AgentWebFragment extends WebFragment {

    @Override
    protected String getUrl() {
        return "http://www.printshop.example/app/pages/userGuide/userGuide.html";
    }
}
