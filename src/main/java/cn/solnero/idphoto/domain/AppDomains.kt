/*
 * Mutable channel name and base addresses; DomainConfig's getters reread the addresses on each
 * access.
 */
package cn.solnero.idphoto.domain

object AppDomains {
     var channelName = ""
     var CERTIFICATE_YIYONGCAD_COM = "https://certificate.photo-vendor.example/"
     var H5_DAOTUDASHI_COM = "https://h5.web-vendor.example/"
     var VIDEOEDITOR_YIYONGCAD_COM = "https://videoeditor.photo-vendor.example/"
}
