/*
 * Display names of background colors; IDSizeType.getColorParam maps each one to its request
 * parameter value.
 */
package cn.solnero.idphoto.model.idsize;

public   interface IDSizeBg {
    String BLUE = "蓝";
    String RED = "红";
    String WHITE = "白";
    String RED_GRADUAL = "红色渐变";
    String BLUE_GARDUAL = "蓝色渐变";
    String  GRAY_GRADUAL = "灰色渐变";
    String GRADUAL_BLUE = "渐变蓝";
}
