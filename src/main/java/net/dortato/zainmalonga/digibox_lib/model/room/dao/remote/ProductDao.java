/*
 * Declares the queries over the products table, most of them filtering on the 0/1 flags is_salable
 * and has_stock, with some also filtering on an excluded id or on client_id. Each listing has a
 * keyword twin that also requires name or erp_code to match a LIKE pattern the caller builds.
 * Every list orders by is_important DESC, then name ASC, and the usual store, update, delete,
 * clear, count and id lookup complete the contract.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

@Dao
public interface ProductDao {
        /**
         * Concatenated into every annotation string, so it must stay a compile-time constant.
         */
        String TABLE_NAME = "products";

        /**
         * Important rows sort first: a row (is_important 1, "Zinc") comes before (0, "Apple").
         * Within the same flag, names sort alphabetically.
         */
        @Query("select * from " + TABLE_NAME +
                " ORDER BY is_important DESC, name ASC")
        List<Product> getAll();

    /**
     * Leaves out the product with the given id and every product whose has_stock is not 1.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE id != :id AND has_stock = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllStockEnabledProductsExceptCurrentId(long id);

    @Query("select * from " + TABLE_NAME +
            " where (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findByKeyword(String keyword);

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllSalableProducts();

    /**
     * The parentheses are required because AND binds tighter than OR. Without them, a non-salable
     * product whose erp_code matched the keyword would also be returned.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findSalableProductByKeyword(String keyword);


    /**
     * Together with the has_stock = 1 and is_salable = 0 variants below, the four flag pairs split
     * products whose flags are 0 or 1 into disjoint groups.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1 AND has_stock = 0" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllSalableOnlyProducts();//Products that have a price but no stock quantity

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1 AND has_stock = 0" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findSalableOnlyProductByKeyword(String keyword);//Products that have a price but no stock quantity

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1 AND has_stock = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllSalableStockEnabledProducts();

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 1 AND has_stock = 1" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findSalableStockEnabledProductByKeyword(String keyword);

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 0 AND has_stock = 0" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllNonSalableNonStockEnabledProducts();

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 0 AND has_stock = 0" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findNonSalableNonStockEnabledProductByKeyword(String keyword);

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 0 AND has_stock = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllStockEnabledOnlyProducts();

    @Query("select * from " + TABLE_NAME +
            " WHERE is_salable = 0 AND has_stock = 1" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findStockEnabledOnlyProductByKeyword(String keyword);

    /**
     * Ignores is_salable, so it returns the union of the salable stock-enabled and stock-only
     * groups.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE has_stock = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllStockEnabledProducts();

    @Query("select * from " + TABLE_NAME +
            " WHERE has_stock = 1" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findStockEnabledProductByKeyword(String keyword);




    /**
     * Rows whose client_id is NULL never equal the argument, so they are never returned here.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE client_id = :clientId AND is_salable = 1" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> getAllClientSalableProducts(long clientId);

    @Query("select * from " + TABLE_NAME +
            " WHERE client_id = :clientId AND is_salable = 1" +
            " AND (name LIKE :keyword OR erp_code LIKE :keyword)" +
            " ORDER BY is_important DESC, name ASC")
    List<Product> findClientSalableProductByKeyword(long clientId, String keyword);



        /**
         * REPLACE overwrites a product whose id already exists.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void store(Product item);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void storeMany(List<Product> items);

        @Delete
        void destroy(Product item);

        @Delete
        void destroyMany(List<Product> items);

        @Query("delete from " + TABLE_NAME)
        void destroyAll();

        @Update
        void update(Product item);

        @Update
        void updateMany(List<Product> itemList);

        @Query("select count(*) from " + TABLE_NAME )
        Long countAll();

        /**
         * Returns null when no product has the id.
         */
        @Query("select * from " + TABLE_NAME +
                " where id = :id")
        Product findById(long id);

}
