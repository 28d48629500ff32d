// Stand-in: error library.
package com.zalvono.error;

import java.util.LinkedHashMap;
import java.util.List;

public class Errors extends LinkedHashMap<String, List<String>> {
}
