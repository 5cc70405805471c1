/*
 * Describes one gift offered for sending in chat; only isChoose can be assigned from outside,
 * which marks selection.
 */
package cn.lansarex.commlib.model.chat

class ImSendGiftBean {
    var isChoose = false
    var id: String? = null
        private set
    var name: String? = null
        private set
    var iconUrl: String? = null
        private set
    var infoImageUrl: String? = null
        private set
    var price: Int? = null
        private set
    var properties: String? = null
        private set
    var hitCount: Int? = null
        private set
    var type: Int? = null
        private set
}
