/*
 * Declares the storage operations for inventory cart items on the inventory_cart_items table. It
 * has inserts, deletes and updates for one item or a list, and queries by id, product, inventory
 * code and name.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;

@Dao
public interface InventoryCartItemDao {

	/**
	 * Table name spliced into each query string below, so every query targets the same table.
	 */
	String TABLE_NAME = "inventory_cart_items";

	/**
	 * REPLACE means storing an item whose key already exists overwrites the old row instead of
	 * failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void store(InventoryCartItem item);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void storeMany(List<InventoryCartItem> items);

	@Delete
	void destroy(InventoryCartItem item);

	@Delete
	void destroyMany(List<InventoryCartItem> items);

	@Update
	void update(InventoryCartItem item);

	@Update
	void updateMany(List<InventoryCartItem> items);

	@Query("delete from "+ TABLE_NAME)
	void destroyAll();

	@Query("select count(*) from "+ TABLE_NAME)
	Long countAll();

	@Query("select * from "+ TABLE_NAME +" ORDER BY name ASC")
	List<InventoryCartItem> getAll();

	@Query("select * from "+ TABLE_NAME +" where id = :id")
	InventoryCartItem findById(long id);

	/**
	 * If the product appears under several inventory codes, only one of those rows comes back.
	 */
	@Query("select * from "+ TABLE_NAME +" where product_id = :pid")
	InventoryCartItem findByProductId(long pid);

	@Query("select * from "+ TABLE_NAME +" where (product_id = :pid AND inventory_code = :inventoryCode)")
	InventoryCartItem findByProductIdAndInventoryId(long pid, String inventoryCode);

    @Query("select * from "+ TABLE_NAME +" where inventory_code = :inventoryCode ORDER BY name ASC")
    List<InventoryCartItem> findByInventory(String inventoryCode);

    /**
     * The name argument is passed to LIKE as given, so callers add wildcards themselves; for
     * example, "%milk%" gives a substring match.
     */
    @Query("select * from "+ TABLE_NAME +" where name LIKE :name ORDER BY name ASC")
    List<InventoryCartItem> findByName(String name);
}
