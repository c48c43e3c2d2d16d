/*
 * Mutable holder for a subcategory's name, link and count strings, plus its list of search
 * results, which starts empty.
 */
package renvatra.com.renvatra_used_machines.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
public class Subcategory {
    @Setter private String name;
    @Setter private String url;
    @Setter private String count;
    @Setter private List<Result> resultList = new ArrayList<>();

    public Subcategory() {
    }
}
