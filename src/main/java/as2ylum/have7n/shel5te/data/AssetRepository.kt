/*
 * Turns items.json from the app assets into a list of Person objects, and finds one by name by
 * searching that list.
 */
package as2ylum.have7n.shel5te.data

import android.content.Context
import org.json.JSONArray

class AssetRepository(private val ctx: Context) {
    fun parseAssets(): List<Person> {
        val array = JSONArray(ctx.assets.open("items.json").bufferedReader().use { it.readText() })
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            // The name field is required; a missing modFile or picture becomes null.
            Person(item.getString("name"), item.optString("modFile", null), item.optString("picture", null))
        }
    }

    fun parseItem(name: String): Person = parseAssets().first { it.name == name }
}
