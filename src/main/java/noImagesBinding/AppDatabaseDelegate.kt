/*
 * Builds and checks the schema of a Room database that holds a Label table and a LabelItem table
 * at version 5. Room's open helper calls createAllTables on a fresh database, dropAllTables on a
 * destructive migration, and onValidateSchema to compare the schema it expects with what SQLite
 * reports. onCreate and onOpen only hand on to the database object. The CREATE statements sit in
 * the companion so that the migration code can reuse them, which makes the unique index of a fresh
 * install the same one a migration adds.
 */
package noImagesBinding

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.app.label.database.AppDatabase_Impl

/**
 * The open-helper delegate of the label database, schema version 5: creates, drops and checks
 * the Label and LabelItem tables.
 */
class AppDatabaseDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(5) {

    /**
     * The tables are created before the index because the index statement names LabelItem, which
     * must already exist.
     */
    public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_LABEL)
        db.execSQL(CREATE_LABEL_ITEM)
        db.execSQL(CREATE_LABEL_ITEM_INDEX)
    }

    public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Label`")
        db.execSQL("DROP TABLE IF EXISTS `LabelItem`")
        // The database object is told of the destructive migration only after both tables are
        // gone.
        database.onDestructiveMigration(db)
    }

    public override fun onCreate(db: SupportSQLiteDatabase) {
        database.onDatabaseCreated(db)
    }

    public override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpened(db)
    }

    public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // These entries must mirror CREATE_LABEL exactly, because TableInfo equality compares each
        // column's name, type, not-null flag and primary-key position. For example, Column("id",
        // "INTEGER", true, 1) means not null and the first primary-key column. A column added to
        // the CREATE statement but not here makes validation fail.
        val labelColumns = HashMap<String, TableInfo.Column>(7)
        labelColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1)
        labelColumns["name"] = TableInfo.Column("name", "TEXT", false, 0)
        labelColumns["name_lower_case"] = TableInfo.Column("name_lower_case", "TEXT", false, 0)
        labelColumns["favorite"] = TableInfo.Column("favorite", "INTEGER", true, 0)
        labelColumns["reserved"] = TableInfo.Column("reserved", "INTEGER", false, 0)
        labelColumns["parent_label_id"] = TableInfo.Column("parent_label_id", "INTEGER", false, 0)
        labelColumns["json"] = TableInfo.Column("json", "TEXT", false, 0)
        val labelInfo = TableInfo("Label", labelColumns, HashSet(0), HashSet(0))
        val labelExisting = TableInfo.read(db, "Label")
        // On a mismatch the result carries the text of both the expected and the found table, and
        // LabelItem is not checked at all.
        if (labelInfo != labelExisting) {
            return RoomOpenHelper.ValidationResult(false,
                    "Label(com.app.label.model.Label).\n Expected:\n$labelInfo\n Found:\n$labelExisting")
        }
        // The capacity of 15 matches the 15 columns of CREATE_LABEL_ITEM; itemId, favorite and
        // sequence_id are the only NOT NULL columns besides id.
        val itemColumns = HashMap<String, TableInfo.Column>(15)
        itemColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1)
        itemColumns["labelId"] = TableInfo.Column("labelId", "INTEGER", false, 0)
        itemColumns["itemId"] = TableInfo.Column("itemId", "INTEGER", true, 0)
        itemColumns["type"] = TableInfo.Column("type", "INTEGER", false, 0)
        itemColumns["source"] = TableInfo.Column("source", "INTEGER", false, 0)
        itemColumns["favorite"] = TableInfo.Column("favorite", "INTEGER", true, 0)
        itemColumns["source_id"] = TableInfo.Column("source_id", "TEXT", false, 0)
        itemColumns["sequence_id"] = TableInfo.Column("sequence_id", "INTEGER", true, 0)
        itemColumns["json"] = TableInfo.Column("json", "TEXT", false, 0)
        itemColumns["title"] = TableInfo.Column("title", "TEXT", false, 0)
        itemColumns["description"] = TableInfo.Column("description", "TEXT", false, 0)
        itemColumns["primaryThumbnailImagePath"] = TableInfo.Column("primaryThumbnailImagePath", "TEXT", false, 0)
        itemColumns["secondaryThumbnailImagePath"] = TableInfo.Column("secondaryThumbnailImagePath", "TEXT", false, 0)
        itemColumns["path"] = TableInfo.Column("path", "TEXT", false, 0)
        itemColumns["since"] = TableInfo.Column("since", "INTEGER", false, 0)
        // The index must be unique and list labelId before itemId, or it will not equal what
        // SQLite reports for CREATE_LABEL_ITEM_INDEX.
        val itemIndices = HashSet<TableInfo.Index>(1)
        itemIndices.add(TableInfo.Index("index_LabelItem_labelId_itemId", true, listOf("labelId", "itemId")))
        val itemInfo = TableInfo("LabelItem", itemColumns, HashSet(0), itemIndices)
        val itemExisting = TableInfo.read(db, "LabelItem")
        if (itemInfo != itemExisting) {
            return RoomOpenHelper.ValidationResult(false,
                    "LabelItem(app.label.model.LabelItemEntity).\n Expected:\n$itemInfo\n Found:\n$itemExisting")
        }
        // The check passes, with no message, only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /**
         * The id column uses AUTOINCREMENT, so row ids are never reused; favorite is the only
         * other NOT NULL column in this table.
         */
        const val CREATE_LABEL = "CREATE TABLE IF NOT EXISTS `Label` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT, `name_lower_case` TEXT, `favorite` INTEGER NOT NULL, `reserved` INTEGER, " +
                "`parent_label_id` INTEGER, `json` TEXT)"
        const val CREATE_LABEL_ITEM = "CREATE TABLE IF NOT EXISTS `LabelItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`labelId` INTEGER, `itemId` INTEGER NOT NULL, `type` INTEGER, `source` INTEGER, " +
                "`favorite` INTEGER NOT NULL, `source_id` TEXT, `sequence_id` INTEGER NOT NULL, `json` TEXT, " +
                "`title` TEXT, `description` TEXT, `primaryThumbnailImagePath` TEXT, " +
                "`secondaryThumbnailImagePath` TEXT, `path` TEXT, `since` INTEGER)"
        // An item is kept once in a label; a second insert of it is ignored.
        const val CREATE_LABEL_ITEM_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_LabelItem_labelId_itemId` " +
                "ON `LabelItem` (`labelId`, `itemId`)"
    }
}
