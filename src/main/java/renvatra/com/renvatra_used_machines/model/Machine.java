/*
 * Mutable holder for one machine listing, filled field by field through setters. ResultActivity
 * sets the url, image, title, year, location, price and exaspot flag. The picture, specification
 * and description lists start empty.
 */
package renvatra.com.renvatra_used_machines.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString @Getter
public class Machine {
    @Setter private String url;
    @Setter private String imgSrc;
    @Setter private String title;
    @Setter private String year;
    @Setter private String price;
    @Setter private String location;
    @Setter private boolean exaspot=false;
    @Setter private String category;
    @Setter private String productId;
    @Setter private String model;
    @Setter private String manufacturer;
    @Setter List<String> pictureUrlList = new ArrayList<>();
    @Setter List<String> specification = new ArrayList<>();
    @Setter List<String> description = new ArrayList<>();


    public Machine() {

    }
}
