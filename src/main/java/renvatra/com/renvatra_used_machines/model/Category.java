/*
 * Mutable holder for a category: its name, link and count, all kept as strings, plus a list of
 * subcategories that starts empty.
 */
package renvatra.com.renvatra_used_machines.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
public class Category {
    @Setter private String name;
    @Setter private String url;
    @Setter private String count;
    @Setter private List<Subcategory> subcat = new ArrayList<>();
    public Category() {
    }
}
