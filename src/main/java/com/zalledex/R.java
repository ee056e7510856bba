package com.zalledex;

public final class R {

  private R(){ }
}
