package com.taltavio.lovenearby.bobo.friend;

/**
 * VIP list screen: the same list as NewPsFragment, bound by its own VipPsFragment_ViewBinding.
 */
public class VipPsFragment extends NewPsFragment {
}
