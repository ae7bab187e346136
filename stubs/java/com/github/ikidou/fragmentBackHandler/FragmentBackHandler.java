// Stand-in for the FragmentBackHandler library: a fragment that may take a back press.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
