/*
 * Supplies the two pages of the login screen and orders them by taskId. With taskId 0, login comes
 * first and register second, and any other value swaps them. Both fragments receive the same
 * taskId.
 */
package com.belnevik.sijiedu.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevik.sijiedu.login.fragment.LoginFragment;
import com.belnevik.sijiedu.login.fragment.RegisterFragment;

public class LoginPagerAdapter extends FragmentPagerAdapter {
  private int taskId;

  public LoginPagerAdapter(FragmentManager fm, int taskId) {
    super(fm);
    this.taskId = taskId;
  }

  @Override public Fragment getItem(int position) {
    switch (position) {
      case 0:
        if (taskId == 0) {
          return LoginFragment.newInstance(taskId);
        } else {
          return RegisterFragment.newInstance(taskId);
        }
      case 1:
        if (taskId == 0) {
          return RegisterFragment.newInstance(taskId);
        } else {
          return LoginFragment.newInstance(taskId);
        }
    }
    // Not reached for positions 0 and 1, the only ones getCount allows.
    return null;
  }

  @Override public int getCount() {
    return 2;
  }
}
