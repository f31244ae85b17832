package com.syvetor.drama.web;

/**
 * An area of the H5 page (in dp, from the page's top left) that takes touches; the page sends a list of them.
 */
public class DisableTouchAreaBean {
    public double x;
    public double y;
    public double w;
    public double h;
}
