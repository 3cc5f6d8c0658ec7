package as2ylum.have7n.shel5te.folder2

import androidx.room.Database
import androidx.room.RoomDatabase
import as2ylum.have7n.shel5te.folder3.Person

@Database(entities = [Person::class], version = 1, exportSchema = false)
abstract class Folder2Class1 : RoomDatabase() {
    abstract fun databaseHelperDAO(): Folder2Class2
}
