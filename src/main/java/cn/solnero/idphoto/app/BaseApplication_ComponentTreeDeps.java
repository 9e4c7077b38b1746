/*
 * Empty package-private class that declares no members and has no behavior.
 */
package cn.solnero.idphoto.app;

class BaseApplication_ComponentTreeDeps {
}
