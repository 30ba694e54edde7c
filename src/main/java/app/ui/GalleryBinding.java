/*
 * Serves several unrelated jobs, each fixed by the constructor that built the instance, with the
 * five Object slots first, second, third, fourth and owner reinterpreted per job. The jobs are a
 * gallery screen's views, a container handing out only declared dependencies, an
 * annotation-argument visitor feeding a collector, a Play services client whose callbacks fill a
 * blocking queue from its own handler thread, a session event recorder, loader result callbacks,
 * and an activity injector. Each method casts the slots to what its constructor stored, so calling
 * it on an instance built for another job may throw ClassCastException or touch unrelated objects.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.EventLogger;
import annotations.ArgumentCollector;
import annotations.ArgumentVisitor;
import annotations.ArrayVisitor;
import app.analytics2.AnalyticsLogger;
import app.analytics2.OverlayLogger;
import app.analytics2.ShareConfig;
import app.cast.CastPlayerActivity;
import app.cast.queue.CastQueuePlayer;
import app.di.AppComponent2;
import app.di.GalleryProvider;
import app.music.MusicMenuHandler;
import binder.ProxyBase;
import castlog.CastLogger;
import castsession.Registration;
import collect.ArrayBackedMap;
import collections.CollectionUtils;

import com.app.R;
import com.app.gallery.ImageFragment;
import com.app.gallery.VideoFragment;
import com.app.getcontent.GetContentActivity;
import com.app.getcontent.GetContentFragment;
import com.app.music.MusicFragment;
import com.google.android.gms.internal.ads.Bh;
import com.google.android.gms.internal.ads.Gg;
import com.google.android.gms.internal.ads.Lr;
import com.google.android.gms.internal.ads.N5_2;
import com.google.android.gms.internal.ads.Qu;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.TB;
import com.google.android.gms.internal.ads.Ts;
import com.google.android.gms.internal.ads.Vg;
import com.google.android.gms.internal.ads.Vs;
import com.google.android.gms.internal.ads.Xs;
import com.google.android.gms.internal.ads.YB;
import com.google.android.gms.internal.ads.Ye;
import com.google.android.gms.internal.ads.Ys;
import com.google.android.gms.internal.ads.b4_2;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.v7_2;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.xC;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.y4_2;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.internal.ads.zzgyn;
import com.google.android.gms.internal.cast.F0_2;
import com.google.android.gms.internal.cast.H0_2;
import com.google.android.gms.internal.cast.J0_2;
import com.google.android.gms.internal.cast.L0_2;
import com.google.android.gms.internal.cast.N0;
import com.google.android.gms.internal.cast.P0_2;
import com.google.android.gms.internal.cast.X0_2;
import com.google.android.gms.internal.cast.Z1_2;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.b_2;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.internal.cast.c_2;
import com.google.android.gms.internal.cast.f3_2;
import com.google.android.gms.internal.cast.g3_2;
import com.google.android.gms.internal.cast.o2_2;
import com.google.android.gms.internal.cast.u1_2;
import com.google.android.gms.internal.cast.y0_2;
import com.google.firebase.components.DependencyException;

import components.Component;
import components.ComponentContainer;
import components.Deferred;
import components.Dependency;
import components.GuardedPublisher;
import components.Qualified;
import com.google.android.gms.common.ConnectionResult;
import constants.ArrayConstant;
import constants.ClassLiteral;
import elements.ElementList;
import eventbus.Publisher;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import gmsclient.ConnectionFailedListener;
import gmsclient.GmsClient;
import com.google.android.gms.common.internal.Preconditions;
import app.ads.ImageLoaderHolder;
import providers.Provider;
import injection.Injector;
import logging.LogCallback;
import names.ClassIdentifier;
import names.Identifier;
import tasks.DispatchRunnable;
import app.usecase.DeviceEventUseCase;
import util.ViewBindingUtils;
import visitor.CollectorBase;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public final class GalleryBinding implements ComponentContainer, Injector, lh, mx, ConnectionCallbacks,
        ConnectionFailedListener, ArgumentVisitor {
    /**
     * Final, so each constructor sets it once: the root layout in the view job, the
     * direct-dependency set in the container, the collector in the visitor job, the Play services
     * client, the cast context, the injector's content-fragment provider, or the first object
     * passed.
     */
    public final Object first;
    /**
     * Second slot: the images list, the Provider-dependency set, the collector again for visitEnd,
     * the first request string, the cast options, the image-fragment provider, or the Xs used by i
     * and w; f replaces it after construction.
     */
    public Object second;
    /**
     * Third slot: the videos list, the Deferred-dependency set, the collector base whose arguments
     * visitEnd fills, the second request string, the string handed to every new session, the
     * music-fragment provider, or the Ts; g replaces it.
     */
    public Object third;
    /**
     * Fourth slot: the empty-state image, the Set-dependency set, the argument name, the response
     * queue, the open session (null between flushes), the video-fragment provider, or the Ye read
     * by w.
     */
    public Object fourth;
    /**
     * Fifth slot: the toolbar, the backing container every container lookup delegates to, the list
     * of collected elements, the handler thread, the app component, or the N5_2 that i locks on.
     */
    public Object owner;

    /**
     * Stores what i and w need: op is called on both outcomes, Xs and Ts are filled with the
     * outcome, Ye is read on failure, and n5 is the lock and supplies b, c and d.
     */
    public GalleryBinding(N5_2 n5, op op, Xs xs, Ts ts, Ye ye) {
        this.first = op;
        this.second = xs;
        this.third = ts;
        this.fourth = ye;
        this.owner = n5;
    }
    /**
     * Looks up the four required children in a fixed order and stops at the first one not found; i
     * always holds the id being looked up so the exception can name it.
     */
    public static GalleryBinding bind(View view) {
        int i = R.id.gallery_images;
        RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(view, R.id.gallery_images);
        if (recyclerView != null) {
            i = R.id.gallery_videos;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindingUtils.findChildViewById(view, R.id.gallery_videos);
            if (recyclerView2 != null) {
                i = R.id.img_no_content;
                ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, R.id.img_no_content);
                if (imageView != null) {
                    i = R.id.toolbar_gallery;
                    Toolbar toolbar = (Toolbar) ViewBindingUtils.findChildViewById(view, R.id.toolbar_gallery);
                    if (toolbar != null) {
                        // Resolves to the five-Object constructor, so first is the root layout,
                        // second and third the image and video lists, fourth the empty-state image
                        // and owner the toolbar.
                        return new GalleryBinding((ConstraintLayout) view, recyclerView, recyclerView2, imageView, toolbar);
                    }
                }
            }
        }
        // For example, if gallery_videos is absent, i is still R.id.gallery_videos here and its
        // resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    /**
     * Play services job: first holds the client made in the context constructor, and the
     * disconnect call is skipped when it is neither connected nor connecting; onConnected calls
     * this on every exit path.
     */
    public final void disconnect() {
        GmsClient client = (fu) first;
        if (client != null) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
        }
    }

    /**
     * The visitor job forwards each of these callbacks unchanged to the collector held in first;
     * only visitEnd adds work of its own.
     */
    @Override
    public final void visitEnum(Identifier name, ClassIdentifier enumClass, Identifier entryName) { ((ArgumentVisitor)first).visitEnum(name, enumClass, entryName); }
    @Override
    public final void visit(Identifier name, Object obj) { ((ArgumentVisitor)first).visit(name, obj); }
    @Override
    public final ArgumentVisitor visitAnnotation(ClassIdentifier classId, Identifier name) { return ((ArgumentVisitor)first).visitAnnotation(classId, name); }
    @Override
    public final void visitClassLiteral(Identifier name, ClassLiteral literal) { ((ArgumentVisitor)first).visitClassLiteral(name, literal); }
    @Override
    public final ArrayVisitor visitArray(Identifier name) { return ((ArgumentVisitor)first).visitArray(name); }

    /**
     * getProvider, getDeferred and setOf wrap the class as an unqualified key and go through the
     * checked qualified lookups below, so the same declarations apply.
     */
    @Override
    public Provider getProvider(Class cls) { return getQualifiedProvider(Qualified.unqualified(cls)); }
    public Deferred getDeferred(Class cls) { return getQualifiedDeferred(Qualified.unqualified(cls)); }
    public Set setOf(Class cls) { return setOfQualified(Qualified.unqualified(cls)); }

    /**
     * Closes the array being collected: the collector's own visitEnd runs first, then the elements
     * gathered in owner are compacted into an ArrayConstant stored under the argument name in
     * fourth.
     */
    @Override
    public final void visitEnd() {
        ((ArgumentVisitor)second).visitEnd();
        ArrayConstant value = new ArrayConstant((ElementList) CollectionUtils.compact((ArrayList)owner));
        ((ArgumentCollector)(CollectorBase)third).arguments.put((Identifier)fourth, value);
    }

    /**
     * Container job: every lookup first checks that the component declared the key in the matching
     * set, then delegates to the backing container in owner; an undeclared request throws
     * DependencyException before owner is touched.
     */
    @Override
    public Object get(Class cls) {
        Qualified qualified = Qualified.unqualified(cls);
        if (!((Set)first).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency "+cls+".");
        }
        Object value = ((ComponentContainer)owner).get(cls);
        // Publisher requests come back wrapped in a GuardedPublisher; the constructor declares
        // Publisher whenever the component publishes events, so the check above passes for those
        // components.
        if (cls.equals(Publisher.class)) {
            Publisher publisher = (Publisher)value;
            return new GuardedPublisher(publisher);
        }
        return value;
    }
    /**
     * Checks the Provider declarations in second, the non-direct dependencies whose injection kind
     * is not 2 and whose type is not 2.
     */
    @Override
    public Provider getQualifiedProvider(Qualified qualified) {
        if (!((Set)second).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency Provider<"+qualified+">.");
        }
        return ((ComponentContainer)owner).getQualifiedProvider(qualified);
    }
    /**
     * Checks the Deferred declarations in third, which hold the dependencies whose injection kind
     * is 2.
     */
    @Override
    public Deferred getQualifiedDeferred(Qualified qualified) {
        if (!((Set)third).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency Deferred<"+qualified+">.");
        }
        return ((ComponentContainer)owner).getQualifiedDeferred(qualified);
    }
    /**
     * Checks the Set declarations in fourth, the direct dependencies of type 2.
     */
    @Override
    public Set setOfQualified(Qualified qualified) {
        if (!((Set)fourth).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency Set<"+qualified+">.");
        }
        return ((ComponentContainer)owner).setOfQualified(qualified);
    }
    /**
     * Shares the direct-dependency set in first with get, so a key declared for one is accepted by
     * both.
     */
    @Override
    public Object getQualified(Qualified qualified) {
        if (!((Set)first).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency "+qualified+".");
        }
        return ((ComponentContainer)owner).getQualified(qualified);
    }

    /**
     * f and g store their arguments in second and third and return this for chaining; unless both
     * run before d, d passes null for those two.
     */
    @Override
    public final lh f(Lr lr) {
        second=lr;
        return this;
    }
    @Override
    public final lh g(xr xr) {
        third=xr;
        return this;
    }
    /**
     * Builds an ff from first, fourth, owner, a new Rl and the two values set by f and g; the Qu.M
     * calls on fourth and owner run before either is used.
     */
    @Override
    public final ff d() {
        Qu.M(zi.class, (zi) fourth);
        Qu.M(oh.class, (oh) owner);
        zi zi = (zi) fourth;
        oh oh = (oh) owner;
        Rl rl = new Rl();
        Lr lr = (Lr) second;
        xr xr = (xr) third;
        df df = (df) first;
        return new ff(df, zi, oh, rl, lr, xr);
    }
    /**
     * Success path: under the lock on owner it hands the result to first, submits a wm task
     * through owner.b, and then reports the outcome either through the Xs in second or through
     * owner's d.
     */
    @Override
    public final void i(Object obj) {
        N5_2 n5=(N5_2)owner;
        Gg gg=(Gg)obj;
        synchronized (n5) {
            y4_2 y4=gg.g.a;
            // The jp taken from owner.c is stored on the result's y4 before first receives the
            // result.
            jp callback=(jp)((ps)((N5_2)owner).c).c;
            ((li)y4.b).b=callback;
            ((op)first).i(gg);
            ((df)((N5_2)owner).b).a().execute(new wm(this, 5));
            Xs xs;
            // The Xs route needs both the flag from v7_2 and a non-null second; if either is
            // missing the Ts in third is filled and its p() goes to owner's Ys. Both routes mark
            // the Ts with o(true), the counterpart of o(false) in w.
            if ((Boolean)v7_2.c.t() && (xs=(Xs)second) != null) {
                xs.g(gg.a.b);
                xs.e(gg.f.a);
                Ts ts=(Ts)third;
                ts.o(true);
                xs.a(ts);
                xs.h();
            } else {
                Ys ys=(Ys)((N5_2)owner).d;
                Ts ts2=(Ts)third;
                ts2.k(gg.a.b);
                ts2.K(gg.f.a);
                ts2.o(true);
                ys.b(ts2.p());
            }
        }
    }
    /**
     * Puts a default message on the queue so a reader blocked on it still gets a value when the
     * connection drops; the queue was created without a capacity, so put does not wait, and an
     * interrupt is ignored.
     */
    @Override
    public final void onConnectionSuspended(int p) {
        try {
            ((LinkedBlockingQueue)fourth).put(newDefaultMessage());
        } catch (InterruptedException e) {
        }
    }
    /**
     * Same fallback as a suspension: a failed connection also yields a default message.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        try {
            ((LinkedBlockingQueue)fourth).put(newDefaultMessage());
        } catch (InterruptedException e) {
        }
    }
    /**
     * Runs once the client connects: sends one request built from the strings in second and third,
     * queues the parsed reply, then disconnects and quits the handler thread, so an instance
     * serves a single request. When the service cannot be obtained or a step fails, a default
     * message is queued instead.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        LinkedBlockingQueue queue = (LinkedBlockingQueue) fourth;
        HandlerThread thread = (HandlerThread) owner;
        ProxyBase service = null;
        try {
            // Lets the checked DeadObjectException be caught below.
            if (false) {
                throw (DeadObjectException) null;
            }
            // An IllegalStateException or DeadObjectException from u() leaves service null, which
            // sends control to the fallback after this block.
            service = (iu) ((fu) first).u();
        } catch (IllegalStateException | DeadObjectException e) {
        }
        if (service != null) {
            try {
                gu request = new gu((String) second, 1, (String) third);
                Parcel data = service.obtainData();
                e5_2.c(data, request);
                // The reply Parcel is recycled right after the response is read from it, so
                // nothing may read reply afterwards.
                Parcel reply = service.transact(data, 1);
                hu response = (hu) e5_2.a(reply, hu.CREATOR);
                reply.recycle();
                // The response may arrive as raw bytes in c; they are parsed into b once and c is
                // cleared so the bytes are not kept beside the parsed form.
                if (response.b == null) {
                    try {
                        byte[] bytes = response.c;
                        TB registry = TB.a;
                        xC extensions = xC.c;
                        response.b = b4_2.u0(bytes, TB.b);
                        response.c = null;
                    } catch (zzgyn | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                }
                response.l();
                queue.put(response.b);
            } catch (Throwable e) {
                try {
                    queue.put(newDefaultMessage());
                } catch (InterruptedException e2) {
                } catch (Throwable e2) {
                    disconnect();
                    thread.quit();
                    throw e2;
                }
            }
            // Cleanup is repeated on each exit path rather than in a finally block, so any new
            // return in this method must also disconnect and quit the thread.
            disconnect();
            thread.quit();
            return;
        }
        try {
            queue.put(newDefaultMessage());
        } catch (InterruptedException e) {
        }
        disconnect();
        thread.quit();
    }

    /**
     * Failure path: turns the throwable into an error using the Vg from ye.M0, passes it to
     * ye.y0's Bh, dispatches a DispatchRunnable through owner.b, logs it under its code, calls
     * first.a(), and reports it with o(false) through the same two routes as i.
     */
    @Override
    public final void w(Throwable th) {
        Ye ye=(Ye)fourth;
        AdLoadError error=com.google.android.gms.internal.ads.H_2.t(th, ((Vg)ye.M0.g()).l);
        ((Bh)ye.y0.g()).b0(error);
        N5_2 n5=(N5_2)owner;
        ((df)n5.b).a().execute(new DispatchRunnable(this, error, 26, false));
        com.google.android.gms.internal.ads.I_2.E(error.code, "NativeAdLoader.onFailure", th);
        ((op)first).a();
        boolean enabled = (Boolean)v7_2.c.t();
        Ts ts = (Ts)third;
        if (enabled) {
            Xs xs=(Xs)second;
            if (xs != null) {
                xs.c(error);
                ts.n(th);
                ts.o(false);
                xs.a(ts);
                xs.h();
                return;
            }
        }
        // Fallback route, taken when the flag is off or second is null: the error and throwable go
        // into the Ts and its p() result goes to owner's Ys.
        ts.g(error);
        ts.n(th);
        ts.o(false);
        Vs s3 = ts.p();
        ((Ys)n5.d).b(s3);
    }

    /**
     * Builds the placeholder queued whenever no real response is available; each call returns a
     * new instance with the same fixed long value set through J0.
     */
    public static b4_2 newDefaultMessage() {
        YB yb = b4_2.Z();
        yb.d();
        b4_2.J0((b4_2)yb.b, 32768L);
        return (b4_2)yb.b();
    }

    /**
     * Adds an event to the open session. A type 2 event first flushes any open session and then
     * starts a new one; any other type joins the open session, creating it if needed. Each event
     * gets the session's h in d, which flushSession later subtracts from the event's b to report
     * elapsed time.
     */
    public static void recordEvent(GalleryBinding galleryBinding, g3_2 event) {
        int type=event.e;
        if (type==2&&(f3_2)galleryBinding.fourth!=null) {
            galleryBinding.flushSession();
        }
        if (type == 2) {
            c0_2 castContext = (c0_2)galleryBinding.first;
            String str = (String)galleryBinding.third;
            galleryBinding.fourth = new f3_2(castContext, str);
        } else {
            galleryBinding.fourth=galleryBinding.getOrCreateSession();
        }
        f3_2 session = (f3_2)galleryBinding.fourth;
        Preconditions.checkNotNull(session);
        event.d=session.h;
        session.b.add(event);
    }

    /**
     * Lazily opens a session; b(1) runs only when this call creates it, not on the type 2 path in
     * recordEvent, which builds the session directly.
     */
    public final f3_2 getOrCreateSession() {
        if ((f3_2)fourth==null) {
           f3_2 session=new f3_2((c0_2)first, (String)third);
           fourth=session;
           session.b(1);
        }
        return (f3_2)fourth;
    }

    /**
     * Turns the open session into one report handed to session.f, then clears fourth so the next
     * event opens a new session; with no open session it returns at once. The stats part holds the
     * receiver, a hashed receiver session id and the recorded events, connections, commands and
     * namespaces, each list added only when non-empty.
     */
    public final void flushSession() {
        f3_2 session = (f3_2)this.fourth;
        if (session == null) {
            return;
        }
        Registration registration = session.j;
        if (registration != null) {
            registration.target = null;
            session.j = null;
        }
        o2_2 sessionBuilder = F0_2.m();
        sessionBuilder.c();
        F0_2.t((F0_2)sessionBuilder.b, session.i);
        String str = session.l;
        if (str != null) {
            sessionBuilder.c();
            F0_2.y((F0_2)sessionBuilder.b, str);
        }
        String str2 = session.m;
        if (str2 != null) {
            sessionBuilder.c();
            F0_2.u((F0_2)sessionBuilder.b, str2);
        }
        // The app part uses the static f3_2.o shared by every session, plus this session's g.
        o2_2 appBuilder = y0_2.l();
        String sessionId = f3_2.o;
        appBuilder.c();
        y0_2.n((y0_2)appBuilder.b, sessionId);
        appBuilder.c();
        y0_2.m((y0_2)appBuilder.b, session.g);
        y0_2 appInfo = (y0_2)appBuilder.a();
        sessionBuilder.c();
        F0_2.r((F0_2)sessionBuilder.b, appInfo);
        o2_2 statsBuilder = L0_2.l();
        Object receiver = session.a.a();
        if (receiver != null) {
            o2_2 receiverBuilder = X0_2.l();
            String str4 = (String)receiver;
            receiverBuilder.c();
            X0_2.m((X0_2)receiverBuilder.b, str4);
            X0_2 receiverInfo = (X0_2)receiverBuilder.a();
            statsBuilder.c();
            L0_2.m((L0_2)statsBuilder.b, receiverInfo);
        }
        // Hashes the receiver session id: dashes are removed, at most the first 16 characters are
        // read as hex, and longValue keeps the low 64 bits. For example "1234-abcd" becomes
        // 0x1234abcd, which is 305441741; a non-hex character makes BigInteger throw, and the id
        // is logged and reported as 0.
        String str5 = session.k;
        if (str5 != null) {
            long j=0;
            try {
                String str6=str5.replace("-","");
                String substring=str6.substring(0, Math.min(16, str6.length()));
                BigInteger bigInteger=new BigInteger(substring, 16);
                j=bigInteger.longValue();
            } catch (NumberFormatException e) {
                Object[] objArr = { str5 };
                CastLogger logger = f3_2.n;
                Log.w(logger.tag, logger.format("receiverSessionId %s is not valid for hash", objArr), e);
                j = 0L;
            }
            statsBuilder.c();
            L0_2.n((L0_2)statsBuilder.b, j);
        }
        List events = session.b;
        if (!events.isEmpty()) {
            ArrayList eventList = new ArrayList();
            for (g3_2 event : (List<g3_2>) events) {
                o2_2 eventBuilder = J0_2.l();
                eventBuilder.c();
                J0_2.p((J0_2)eventBuilder.b, event.e);
                // Elapsed values are long differences cast to int, keeping the low 32 bits, so a
                // difference beyond Integer.MAX_VALUE wraps.
                int elapsed = (int)(event.b - event.d);
                eventBuilder.c();
                J0_2.m((J0_2)eventBuilder.b, elapsed);
                // The event's a and c are optional and are set on the report only when non-null.
                Integer value = event.a;
                if (value != null) {
                    int intValue = value;
                    eventBuilder.c();
                    J0_2.n((J0_2)eventBuilder.b, intValue);
                }
                Boolean flag = event.c;
                if (flag != null) {
                    boolean booleanValue = flag;
                    eventBuilder.c();
                    J0_2.o((J0_2)eventBuilder.b, booleanValue);
                }
                eventList.add((J0_2)eventBuilder.a());
            }
            statsBuilder.c();
            L0_2.o((L0_2)statsBuilder.b, eventList);
        }
        List connections = session.c;
        if (!connections.isEmpty()) {
            ArrayList connectionList = new ArrayList();
            for (a_2 connection : (List<a_2>) connections) {
                o2_2 connectionBuilder = P0_2.l();
                int elapsed = (int)(connection.b - connection.c);
                connectionBuilder.c();
                P0_2.m((P0_2)connectionBuilder.b, elapsed);
                int state = connection.a;
                // Maps connection state to the reported code: 1 to 2, 2 to 3, 3 to 4, any other
                // state to 1; a state of 2, for instance, fails the first test and matches the
                // second, giving 3.
                int code = state != 1 ? state != 2 ? state != 3 ? 1 : 4 : 3 : 2;
                connectionBuilder.c();
                P0_2.n((P0_2)connectionBuilder.b, code);
                connectionList.add((P0_2)connectionBuilder.a());
            }
            statsBuilder.c();
            L0_2.q((L0_2)statsBuilder.b, connectionList);
        }
        List commands = session.d;
        if (!commands.isEmpty()) {
            ArrayList commandList = new ArrayList();
            for (u1_2 command : (List<u1_2>) commands) {
                o2_2 commandBuilder = H0_2.l();
                String name = command.a;
                // Known command names map to their reported codes; any other name reports 1.
                int code = 11;
                switch (name) {
                    case "load":
                        code = 2;
                        break;
                    case "play":
                        code = 3;
                        break;
                    case "pause":
                        code = 4;
                        break;
                    case "stop":
                        code = 5;
                        break;
                    case "seek":
                        code = 6;
                        break;
                    case "volume":
                        code = 7;
                        break;
                    case "mute":
                        code = 8;
                        break;
                    case "volume-mute":
                        code = 9;
                        break;
                    case "status":
                        code = 10;
                        break;
                    // No assignment here, so activeTracks keeps the starting value 11 rather than
                    // the default 1.
                    case "activeTracks":
                        break;
                    case "trackStyle":
                        code = 12;
                        break;
                    case "queueInsert":
                        code = 13;
                        break;
                    case "queueUpdate":
                        code = 14;
                        break;
                    case "queueRemove":
                        code = 15;
                        break;
                    case "queueReorder":
                        code = 16;
                        break;
                    case "queueFetchItemIds":
                        code = 17;
                        break;
                    case "queueFetchItemRange":
                        code = 18;
                        break;
                    case "queueFetchItems":
                        code = 19;
                        break;
                    case "setPlaybackRate":
                        code = 20;
                        break;
                    case "skipAd":
                        code = 21;
                        break;
                    case "launch":
                        code = 22;
                        break;
                    case "setPlaybackDevices":
                        code = 23;
                        break;
                    default:
                        code = 1;
                        break;
                }
                commandBuilder.c();
                H0_2.q((H0_2)commandBuilder.b, code);
                int k=(int)command.b;
                commandBuilder.c();
                H0_2.m((H0_2)commandBuilder.b, k);
                commandBuilder.c();
                H0_2.n((H0_2)commandBuilder.b, command.c);
                // Both offsets are measured from the command's f, so d - f and e - f are positions
                // within the command's own timeline.
                int l = (int)(command.d - command.f);
                commandBuilder.c();
                H0_2.o((H0_2)commandBuilder.b, l);
                int i3 = (int)(command.e - command.f);
                commandBuilder.c();
                H0_2.p((H0_2)commandBuilder.b, i3);
                commandList.add((H0_2)commandBuilder.a());
            }
            statsBuilder.c();
            L0_2.p((L0_2)statsBuilder.b, commandList);
        }
        Map namespaces = session.e;
        if (!namespaces.isEmpty()) {
            ArrayList namespaceList = new ArrayList();
            for (b_2 namespace : (Collection<b_2>) namespaces.values()) {
                // Each namespace reports its e, the current value of its counter d, and two
                // offsets, a and b, measured from its c.
                o2_2 namespaceBuilder = N0.l();
                namespaceBuilder.c();
                N0.p((N0)namespaceBuilder.b, namespace.e);
                int count = namespace.d.get();
                namespaceBuilder.c();
                N0.m((N0)namespaceBuilder.b, count);
                int firstElapsed = (int)(namespace.a - namespace.c);
                namespaceBuilder.c();
                N0.n((N0)namespaceBuilder.b, firstElapsed);
                int lastElapsed = (int)(namespace.b - namespace.c);
                namespaceBuilder.c();
                N0.o((N0)namespaceBuilder.b, lastElapsed);
                namespaceList.add((N0)namespaceBuilder.a());
            }
            statsBuilder.c();
            L0_2.r((L0_2)statsBuilder.b, namespaceList);
        }
        L0_2 stats = (L0_2)statsBuilder.a();
        sessionBuilder.c();
        F0_2.q((F0_2)sessionBuilder.b, stats);
        F0_2 sessionInfo = (F0_2)sessionBuilder.a();
        session.f.a(sessionInfo, 233);
        // Clearing fourth after the report is handed over ends the session; a later recordEvent or
        // getOrCreateSession opens a fresh one.
        this.fourth = null;
    }

    /**
     * Logs a no_ads_fallback event with the given flow through the EventLogger, under the event
     * name from the settings; AppServices.instance must be set before the call, else the field
     * reads throw NullPointerException.
     */
    public static void sendNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action","no_ads_fallback");
        bundle.putString("flow", flow);
        AppServices services = AppServices.instance;
        EventLogger eventLogger = services.eventLogger;
        String str = services.settings.eventName;
        EventLogger.logEvent(context, str, bundle, new LogCallback(eventLogger));
    }

    /**
     * Play services job: second and third are the strings sent in onConnected, owner is a started
     * handler thread whose looper delivers the client's callbacks, and fourth is the queue those
     * callbacks fill.
     */
    public GalleryBinding(Context context, String str, String str2) {
        this.second = str;
        this.third = str2;
        HandlerThread handlerThread = new HandlerThread("GassClient");
        this.owner=handlerThread;
        // The thread is started before getLooper is called, since a HandlerThread that is not
        // running has no looper to give.
        handlerThread.start();
        this.first = new fu(context, handlerThread.getLooper(), (GalleryBinding)this, (GalleryBinding)this, 9200000);
        // The queue and client are both in place before connect, since callbacks may run on the
        // handler thread as soon as connecting starts.
        this.fourth=new LinkedBlockingQueue();
        ((GmsClient)this.first).connect();
    }

    /**
     * Sorts the component's dependencies by injection kind and type: direct ones (injection 0) go
     * to first or, for type 2, to fourth; injection 2 goes to third; other non-direct ones not of
     * type 2 go to second. The sets are wrapped unmodifiable so later lookups cannot change the
     * declarations.
     */
    public GalleryBinding(Component component, ComponentContainer container) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        for (Dependency dependency : (Set<Dependency>) component.dependencies) {
            int injection = dependency.injection;
            boolean direct = injection == 0;
            int type = dependency.type;
            Qualified qualified = dependency.qualified;
            if (direct) {
                if (type == 2) {
                    hashSet4.add(qualified);
                } else {
                    hashSet.add(qualified);
                }
            } else {
                if (injection == 2) {
                    hashSet3.add(qualified);
                } else if (type == 2) {
                    hashSet5.add(qualified);
                } else {
                    hashSet2.add(qualified);
                }
            }
        }
        if (!component.publishedEvents.isEmpty()) {
            hashSet.add(Qualified.unqualified(Publisher.class));
        }
        this.first = Collections.unmodifiableSet(hashSet);
        this.second = Collections.unmodifiableSet(hashSet2);
        this.third = Collections.unmodifiableSet(hashSet3);
        this.fourth = Collections.unmodifiableSet(hashSet4);
        Collections.unmodifiableSet(hashSet5);
        this.owner = container;
    }

    /**
     * Visitor job: first and second both hold the collector, so forwarded callbacks and the
     * closing visitEnd reach the same object, while third, fourth and owner hold the map owner,
     * argument name and gathered elements used by visitEnd.
     */
    public GalleryBinding(ArgumentCollector collector, CollectorBase base, Identifier name, ArrayList arrayList) {
        this.second = collector;
        this.third = base;
        this.fourth = name;
        this.owner = arrayList;
        this.first = collector;
    }

    /**
     * Sets only first; f and g fill second and third afterwards.
     */
    public GalleryBinding(df executor) {
        this.first = executor;
    }

    /**
     * Session recorder job: the cast context and string in first and third seed each new session,
     * fourth stays null until the first event, and owner gets a Z1_2 built around this instance.
     */
    public GalleryBinding(c0_2 castContext, c_2 options, String str) {
        this.first = castContext;
        this.second = options;
        this.third = str;
        this.owner = new Z1_2(this);
    }

    /**
     * Plain slot assignment in argument order; bind uses it for the view job.
     */
    public GalleryBinding(Object root, Object firstView, Object secondView, Object thirdView, Object fourthView) {
        this.first = root;
        this.second = firstView;
        this.third = secondView;
        this.fourth = thirdView;
        this.owner = fourthView;
    }

    /**
     * Injector job: owner is set before the providers are built, and each GalleryProvider gets
     * this instance and an index, 0 to 3, matching the fragment order used in inject.
     */
    public GalleryBinding(AppComponent2 appComponent) {
        this.owner=appComponent;
        this.first=new GalleryProvider(this, 0);
        this.second=new GalleryProvider(this, 1);
        this.third=new GalleryProvider(this, 2);
        this.fourth=new GalleryProvider(this, 3);
    }

    /** The application graph the gallery fragments are injected from (the music screen reads it so). */
    public Object getAppComponent() {
        // Returns owner as is, which is the app component only for instances built by the
        // AppComponent2 constructor; in other jobs owner holds the thread, toolbar, container or
        // other objects.
        return owner;
    }

    /**
     * Fills the activity's fields from the app component and the four providers; obj must be a
     * GetContentActivity or the cast throws ClassCastException.
     */
    @Override
    public final void inject(Object obj) {
        CastPlayerActivity castPlayerActivity = (GetContentActivity)obj;
        AppComponent2 appComponent = (AppComponent2)owner;
        castPlayerActivity.routeManager = AppComponent2.createRemoteConfigManager(appComponent);
        castPlayerActivity.interstitialAdManager = (ImageLoaderHolder)appComponent.imageLoaderHolderProvider.get();
        GalleryProvider contentProvider = (GalleryProvider)first;
        GalleryProvider imageProvider = (GalleryProvider)second;
        GalleryProvider musicProvider = (GalleryProvider)third;
        GalleryProvider videoProvider = (GalleryProvider)fourth;
        ViewBindingUtils.checkEntryNotNull(GetContentFragment.class, contentProvider);
        ViewBindingUtils.checkEntryNotNull(ImageFragment.class, imageProvider);
        ViewBindingUtils.checkEntryNotNull(MusicFragment.class, musicProvider);
        ViewBindingUtils.checkEntryNotNull(VideoFragment.class, videoProvider);
        // Builds a four-entry map from fragment class to its provider, with keys and values
        // alternating in the array; each pair is checked above before the map is built.
        ArrayBackedMap injectorFactories = ArrayBackedMap.create(4, new Object[] {GetContentFragment.class, contentProvider,
                ImageFragment.class, imageProvider,
                MusicFragment.class, musicProvider,
                VideoFragment.class, videoProvider
            }, null);
        // The fragment map reaches the activity only through this MusicMenuHandler.
        castPlayerActivity.preferenceStore = new MusicMenuHandler(injectorFactories);
        castPlayerActivity.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory)appComponent.activityScopeProvider.get();
        castPlayerActivity.analyticsManager = (AnalyticsLogger)appComponent.analyticsProvider.get();
        castPlayerActivity.deviceEventUseCase = (DeviceEventUseCase)appComponent.deviceEventUseCaseProvider.get();
        castPlayerActivity.localCacheManager = appComponent.createPreferencesManager();
        castPlayerActivity.universalEventUseCase = (OverlayLogger)appComponent.analyticsManagerProvider.get();
        castPlayerActivity.castEventLogger = (ShareConfig)appComponent.shareConfigProvider.get();
        castPlayerActivity.player = (CastQueuePlayer)appComponent.playerProvider.get();
    }
}
