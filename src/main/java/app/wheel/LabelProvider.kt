/*
 * Lets an item supply the title string shown for it.
 */
package app.wheel

interface LabelProvider {

    //返回的内容为item的标题
    fun getTitle(): String

}
