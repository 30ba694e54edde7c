/*
 * Wraps a single untyped target and implements several callback interfaces over it, casting
 * adapter1 to whatever type each method needs. adapter2 is a role code. The root-view constructor
 * sets it to 3, and its reflected Window backs the window-callback getter and setter. The
 * no-argument constructor sets it to 6, with a byte-string stack that pushByteString fills. When
 * it is 4, toString formats a ComponentName. A method called on an instance whose adapter1 has
 * another type fails with a ClassCastException, so each instance should only be used through the
 * methods of its own role.
 */
package app.adapter

import android.content.ComponentName
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InsetsLayout
import app.log.Logger
import app.reflect.ViewReflection
import app.storage.FileStorage
import app.window.WindowCallbackHolder
import com.google.android.material.navigation.NavigationView
import v9.ByteString
import v9.RopeByteString
import java.io.File
import java.util.Stack

// Holds one target object; adapter2 tells which role adapter1 plays.
open class CompositeAdapter(
    val adapter1: Any,
    val adapter2: Int
) : MenuBuilder.Callback, WindowCallbackHolder, OnApplyWindowInsetsListener {

    /**
     * Copies insets.a(), b() and c() into the layout's left, top and right fields, then calls
     * applyInsets so the layout works from all three values. The incoming insets object is
     * returned unchanged.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val insetsLayout = adapter1 as InsetsLayout
        insetsLayout.leftInset = insets.a()
        insetsLayout.topInset = insets.b()
        insetsLayout.rightInset = insets.c()
        insetsLayout.applyInsets()

        return insets
    }

    /**
     * Reads the view's private mWindow field through reflection. The !! throws a
     * NullPointerException if that read yields null, and the cast fails if the value is not a
     * Window.
     */
    constructor(rootView: View) : this(
        ViewReflection.readField(
            "mWindow",
            rootView
        )!! as Window, 3
    )

    override fun getWindowCallback(): Window.Callback? {
        return (adapter1 as Window).callback
    }

    override fun setWindowCallback(callback: Window.Callback?) {
        (adapter1 as Window).callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    fun pushByteString(tree: ByteString) {
        // When tree.v() is true, the tree is stacked as one unit, possibly merged with what is
        // already there. A RopeByteString that fails v() has tree.c and then tree.d pushed, in
        // that order, so the stack keeps left-to-right order. Any other type is rejected.
        if (tree.v()) {
            val fibonacciLengths = RopeByteString.h

            val treeSize = tree.size()
            // Each lookup maps a size to the index of the largest table entry not above it. A miss
            // returns -(insertion point) - 1, and -(it + 1) - 1 turns that into insertion point -
            // 1, so a miss at insertion point 5 gives 4. This relies on RopeByteString.h being
            // sorted ascending.
            val minLength: Int = fibonacciLengths.binarySearch(treeSize).let {
                if (it < 0) -(it + 1) - 1 else it
            }
            val maxLength: Int = fibonacciLengths[minLength + 1]
            val stack = adapter1 as Stack<ByteString>

            if (stack.isNotEmpty()) {
                // The stack top is merged only when it is smaller than the table entry just above
                // the new tree's slot; otherwise the tree is pushed as it is.
                if (stack.peek().size() < maxLength) {
                    val minLengthIndex: Int = fibonacciLengths.binarySearch(treeSize).let {
                        if (it < 0) -(it + 1) - 1 else it
                    }
                    val minLength: Int = fibonacciLengths[minLengthIndex]
                    var newTree = stack.pop()

                    // Stack elements below the entry for the tree's own size are folded in. Each
                    // popped element becomes the left side, so earlier content stays before later
                    // content.
                    while (stack.isNotEmpty() && stack.peek().size() < minLength) {
                        val left: ByteString = stack.pop()
                        newTree = RopeByteString(left, newTree)
                    }
                    var rope = RopeByteString(newTree, tree)

                    // The combined rope keeps absorbing the stack top until that top is at least
                    // the entry just above rope.b's slot, and is then pushed as one element.
                    while (stack.isNotEmpty()) {

                        val ropeLength = rope.b
                        val insertionIndex: Int =
                            fibonacciLengths.binarySearch(ropeLength).let {
                                if (it < 0) -(it + 1) - 1 else it
                            }

                        val targetLength: Int = fibonacciLengths[insertionIndex + 1]
                        if (stack.peek().size() >= targetLength) {
                            break
                        }
                        val left: ByteString = stack.pop()
                        rope = RopeByteString(left, rope)
                    }

                    stack.push(rope)
                    return
                }
            }
            stack.push(tree)
        } else if (tree is RopeByteString) {
            pushByteString(tree.c)
            pushByteString(tree.d)
        } else {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ${tree.javaClass}"
            )
        }

    }

    /**
     * Always returns false, so the selection is reported as not handled.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        adapter1 as NavigationView
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * The key is used directly as a file path. A missing file returns null without calling
     * storage, and any exception from the read is logged under mask 8 and also yields null.
     */
    fun readFileCache(key: String): ByteArray? {
        val file = File(key)
        if (!file.exists()) {
            return null
        }
        return try {
            (adapter1 as FileStorage).read(file)
        } catch (e: Exception) {
            Logger.w(
                8L,
                "FilePermanentCache"
            ) { "Cannot read cached data. $e" }

            null
        }
    }


    /**
     * Failures from either call on the file are logged under mask 8 rather than thrown, so the
     * caller gets no sign that a write failed.
     */
    fun writeFileCache(key: String, bytes: ByteArray) {
        val file = File(key)
        try {
            com.bumptech.glide.c_2.i(file)
            (adapter1 as FileStorage).write(file, bytes)
        } catch (e: Exception) {
            Logger.w(
                8L,
                "FilePermanentCache"
            ) { "Cannot write cached data. $e" }
        }
    }

    override fun toString(): String {
        // Role 4 prints the component name in short form; every other role uses the default
        // toString.
        return when (this.adapter2) {
            4 -> {
                val name = this.adapter1 as ComponentName
                "ProviderMetadata{ " + "componentName=" + name.flattenToShortString() + " }"
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Role 6 starts with an empty stack, which pushByteString then fills.
     */
    constructor() : this(Stack<ByteString>(), 6)
}
