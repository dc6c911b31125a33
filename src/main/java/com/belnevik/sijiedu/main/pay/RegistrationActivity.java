/*
 * Shows the registration layout with its toolbar set as the action bar, the up button enabled and
 * the back icon used as the navigation icon, and holds no other logic.
 */
package com.belnevik.sijiedu.main.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

public class RegistrationActivity extends MyActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
    }
}
