// Stand-in: Prime MVC.
package org.primeframework.mvc.security;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.primeframework.mvc.action.ActionInvocationStore;

public abstract class AbstractAPISecurityScheme {
  private final ActionInvocationStore actionInvocationStore;

  private final HttpServletRequest request;

  protected AbstractAPISecurityScheme(ActionInvocationStore actionInvocationStore, HttpServletRequest request) {
    this.actionInvocationStore = actionInvocationStore;
    this.request = request;
  }

  public void handle() {
    String key = request.getHeader("Authorization");
    if (key == null || !allowedMethods(key, actionInvocationStore.actionURI).contains(request.getMethod())) {
      throw new SecurityException(key == null ? "unauthenticated" : "unauthorized");
    }
  }

  protected abstract Set<String> allowedMethods(String authenticationKey, String actionURI);
}
