/*
 * Abstract class that joins several entry-point and dependency interfaces into one type and adds
 * no members of its own.
 */
package com.opera.android;

import unnamed.ComponentDependencies;
import unnamed.ComponentModule;
import unnamed.DependencyModule;
import unnamed.InjectionModule;
import unnamed.NewsApplicationListener;

public abstract class BaseEntryPoint implements App.HiltEntryPoint, NewsApplicationListener, InjectionModule.EntryPoint, ComponentModule.EntryPoint, DependencyModule.EntryPoint, ComponentDependencies {

}
