/*
 * One matching filter. It is either a min/max range or a list of choices with a selected index and
 * the network parameter name that goes with it. The no-argument constructor leaves every field at
 * its default.
 */
package cn.lansarex.cpmodule.model

class MatchFilter {
    var typeName: String? = null
        private set
    var index = 0
    var minValue = 0
    var maxValue = 0
    var items: List<String>? = null
        private set
    var netParam = ""
        private set

    /**
     * A null bound leaves that side at 0.
     */
    constructor(typeName: String, minValue: Int?, maxValue: Int?) {
        this.typeName = typeName
        if (minValue != null) {
            this.minValue = minValue
        }
        if (maxValue != null) {
            this.maxValue = maxValue
        }
    }

    constructor(
        typeName: String,
        netParam: String,
        index: Int?,
        items: List<String>
    ) {
        this.typeName = typeName
        this.items = items
        this.netParam = netParam
        // An index past the last item falls back to 0. For example, with 3 items, an index of 5
        // becomes 0, while an index of 2 is kept.
        if (index != null) {
            this.index = index
            if (this.index > items.size - 1) {
                this.index = 0
            }

        }
    }

    constructor()

    /**
     * Clears only the selection and range; typeName, items and netParam are kept.
     */
    fun reset() {
        index = 0
        minValue = 0
        maxValue = 0
    }
}
