/*
 * Image verification request body with width, height, length and font size, all fixed at
 * construction and never read back here.
 */
package com.bravotra.loginandpay.model.entity;

public class VerifyImageRequestBean extends RequestBean {

    private int width;
    private int height;
    private int length;
    private int fontsize;

    public VerifyImageRequestBean(int width, int height, int length, int fontsize) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.fontsize = fontsize;
    }
}
