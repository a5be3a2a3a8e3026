package com.a.a.b;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions under its renamed name, built by e_2.
 */
public class d_2 extends DisplayImageOptions {

    d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
