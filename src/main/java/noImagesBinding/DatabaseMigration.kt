package noImagesBinding

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The label database's migrations; [switchId] picks the step: 7 is 2 to 3, 8 is 3 to 4, 9 is 4 to 5.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, private val switchId: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        when (switchId) {
            7 -> {
                // Items get their place in the label, first in the order they were added.
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `sequence_id` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("UPDATE `LabelItem` SET `sequence_id` = `id`")
            }
            8 -> {
                database.execSQL("ALTER TABLE `Label` ADD COLUMN `favorite` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `Label` ADD COLUMN `reserved` INTEGER")
                database.execSQL("ALTER TABLE `Label` ADD COLUMN `parent_label_id` INTEGER")
                database.execSQL("ALTER TABLE `Label` ADD COLUMN `json` TEXT")
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `source` INTEGER")
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `favorite` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `source_id` TEXT")
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `json` TEXT")
            }
            else -> {
                database.execSQL("ALTER TABLE `Label` ADD COLUMN `name_lower_case` TEXT")
                database.execSQL("UPDATE `Label` SET `name_lower_case` = LOWER(`name`)")
                database.execSQL("ALTER TABLE `LabelItem` ADD COLUMN `since` INTEGER")
                // Keeps the first copy of an item in a label before the index forbids copies.
                database.execSQL("DELETE FROM `LabelItem` WHERE `id` NOT IN (SELECT MIN(`id`) FROM `LabelItem` GROUP BY `labelId`, `itemId`)")
                database.execSQL(AppDatabaseDelegate.CREATE_LABEL_ITEM_INDEX)
            }
        }
    }
}
