/*
 * One catalogue entry, also stored as a Room row keyed by name.
 */
package as2ylum.have7n.shel5te.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Person(@PrimaryKey val name: String, val modFile: String?, val picture: String?)
