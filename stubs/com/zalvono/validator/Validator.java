// Stand-in: validator library.
package com.zalvono.validator;

import com.zalvono.error.Errors;

import java.util.ArrayList;
import java.util.function.Consumer;

public class Validator {
  private final Errors errors = new Errors();

  public Validator notBlank(String value, String field) {
    return check(value != null && !value.isBlank(), field, "[blank]");
  }

  public Validator maxLength(String value, int maximum, String field, Object... arguments) {
    return check(value == null || value.length() <= maximum, field, "[tooLong]");
  }

  public Validator notDuplicate(Object existing, String field) {
    return check(existing == null, field, "[duplicate]");
  }

  public Validator notMissing(Object existing, String field) {
    return check(existing != null, field, "[missing]");
  }

  public Validator ifTrue(boolean condition, Consumer<Validator> rules) {
    if (condition) {
      rules.accept(this);
    }
    return this;
  }

  public Errors done() {
    return errors;
  }

  private Validator check(boolean valid, String field, String code) {
    return ifTrue(!valid, validator -> errors.computeIfAbsent(field, f -> new ArrayList<>()).add(code));
  }
}
