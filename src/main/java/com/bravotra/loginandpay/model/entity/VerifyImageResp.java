package com.bravotra.loginandpay.model.entity;

/**
 * Captcha response; the image comes as a data URL ("data:image/png;base64,...") in message.
 */
public class VerifyImageResp extends BaseResp {
}
