/*
 * Per-media greeting settings for photo, voice, text and screensaver: each has a notify flag, an
 * audit type and a maximum count.
 */
package cn.lansarex.commlib.model

class SayHelloConfigModel {
    var photoNotify:Boolean = false
    var voiceNotify:Boolean = false
    var textNotify:Boolean = false
    var screensaverNotify:Boolean = false
    /**
     * Audit types use the AUDIT_TYPE_ constants 1 or 2; the default 0 is neither.
     */
    var photoAuditType:Int=0
    var voiceAuditType:Int=0
    var textAuditType:Int=0
    var screensaverAuditType:Int=0
    var photoMaxCount:Int=0
    var voiceMaxCount:Int=0
    var textMaxCount:Int=0
    var screensaverMaxCount:Int=0

    companion object {
        /**
         * 上传先审核
         */
        const val AUDIT_TYPE_AUDIT_FIRST = 1

        /**
         * 上传即展示
         */
        const val AUDIT_TYPE_PASS_FIRST = 2
    }
}
