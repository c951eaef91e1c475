/*
 * A callback for MenuAdapter.setSelected, which passes the chosen row's position.
 */
package menu

fun interface OnItemSelectedListener {
    fun onItemSelected(position: Int)
}
