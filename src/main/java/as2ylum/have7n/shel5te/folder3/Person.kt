package as2ylum.have7n.shel5te.folder3

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Person(@PrimaryKey val name: String, val modFile: String?, val picture: String?)
