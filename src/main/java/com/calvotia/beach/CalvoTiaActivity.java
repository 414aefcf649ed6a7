/*
 * Entry activity on the Corona engine. Before the engine's own onCreate runs, it stores the
 * intent's launchActivity extra in a public field and builds a LeanplumActivityHelper bound to
 * itself, which getHelper returns.
 */
package com.calvotia.beach;

import android.os.Bundle;

import com.ansca.corona.CoronaActivity;
import com.leanplum.LeanplumActivityHelper;

public class CalvoTiaActivity extends CoronaActivity {
    public String launchActivity;
    private LeanplumActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        launchActivity = getIntent().getStringExtra("launchActivity");
        helper = new LeanplumActivityHelper(this);
        super.onCreate(savedInstanceState);
    }

    public LeanplumActivityHelper getHelper() {
        return helper;
    }
}
