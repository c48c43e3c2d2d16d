/*
 * Pairs a search keyword with the machines found for it; ResultActivity stores the requested URL
 * as the keyword.
 */
package renvatra.com.renvatra_used_machines.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
public class Result {
    @Setter private String keyword;
    @Setter private List<Machine> machineList = new ArrayList<>();

    public Result() {
    }
}
