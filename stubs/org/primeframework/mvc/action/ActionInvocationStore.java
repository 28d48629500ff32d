// Stand-in: Prime MVC.
package org.primeframework.mvc.action;

import com.google.inject.Singleton;

@Singleton
public class ActionInvocationStore {
  public String actionURI;
}
