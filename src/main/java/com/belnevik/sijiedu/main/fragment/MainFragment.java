/*
 * Empty subclass of ReLoginFragment that MineFragment extends.
 */
package com.belnevik.sijiedu.main.fragment;

public class MainFragment extends ReLoginFragment {
}
