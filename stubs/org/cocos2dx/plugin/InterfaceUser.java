package org.cocos2dx.plugin;

/** Stand-in for the Cocos2d-x engine's user plug-in type. */
public interface InterfaceUser {
}
