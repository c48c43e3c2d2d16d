/*
 * Lombok generates getCategoryList, setCategoryList and toString at compile time; the empty
 * constructor adds nothing beyond the field's initializer.
 */
package renvatra.com.renvatra_used_machines.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The categories read from the home page; the list starts empty.
 */
@ToString
@Getter
public class Categories {
    @Setter private List<Category> categoryList = new ArrayList<>();

    public Categories() {
    }
}
