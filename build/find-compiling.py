#!/usr/bin/env python3
"""Finds the files of src/main/java that compile, and rewrites build/not-compiling.txt.

build/out-of-build.txt (kept by hand) and build/not-compiling.txt (this script's) hold one path a line
(relative to src/main/java), a tab, and why it stays out of the build. Each run empties not-compiling.txt,
compiles (mvn compile), takes out the files that fail and the files that import a class only they
declare, and compiles again, until the build is clean.

  python3 build/find-compiling.py [--resume] [extra mvn arguments, e.g. -o]

--resume starts from the files that not-compiling.txt holds now, instead of from an empty list.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'out-of-build.txt')
AUTO_LIST = os.path.join(ROOT, 'build', 'not-compiling.txt')
AUTO = 'does not compile yet'
KOTLIN_ERR = re.compile(r'^\[ERROR\] file://(\S+?):(\d+):(\d+) (.*)$')
JAVAC_ERR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
IN_BUILD = os.path.join(ROOT, 'target', 'src-in') + os.sep
# string literals and comments name no class that a file needs
NOISE = re.compile(r'""".*?"""|"(?:\\.|[^"\\\n])*"|//[^\n]*|/\*.*?\*/', re.S)


def read_list():
    kept = {}
    for line in open(LIST, encoding='utf-8'):
        path, _, reason = line.rstrip('\n').partition('\t')
        if path.strip():
            kept[path] = reason
    return kept


def write_list(kept, auto):
    with open(AUTO_LIST, 'w', encoding='utf-8') as f:
        for path in sorted(p for p in auto if p not in kept):
            f.write(f'{path}\t{auto[path]}\n')


def read_sources():
    global STUB_NAMES
    STUB_NAMES = {}
    for d, _, files in os.walk(os.path.join(ROOT, 'stubs')):
        for n in files:
            if n.endswith(('.kt', '.java')):
                text = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                STUB_NAMES.setdefault(m.group(1) if m else '', set()).update(
                    re.findall(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum)\s+(\w+)', text, re.M))

    """path -> (package, names it declares, words it uses, imports and qualified names it uses)."""
    pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
    cls_re = re.compile(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface|typealias)\s+(\w+)', re.M)
    fun_re = re.compile(r'^(?:[\w@]+\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)', re.M)
    imp_re = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
    sources = {}
    for d, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, n)
            text = open(p, encoding='utf-8', errors='replace').read()
            m = pkg_re.search(text)
            names = set(cls_re.findall(text))
            if n.endswith('.kt'):
                names |= set(fun_re.findall(text))
            body = imp_re.sub('', NOISE.sub('', text))
            refs = imp_re.findall(text) + re.findall(r'\b[a-z]\w*(?:\.\w+){2,}', body)
            sources[os.path.relpath(p, SRC)] = (m.group(1) if m else '', names, set(re.findall(r'\w+', body)), refs)
    return sources


def needs_out(out, sources, served=frozenset()):
    """files in the build that use a name declared only in files out of the build (by import or qualified name,
    or in their package), not counting library copies, whose class the served jar holds."""
    decl = {}
    for rel, (pkg, names, _, _) in sources.items():
        for c in names:
            decl.setdefault(f'{pkg}.{c}', set()).add(rel)
    for pkg, names in STUB_NAMES.items():
        for c in names:
            decl.setdefault(f'{pkg}.{c}', set()).add('stubs')
    gone = {name for name, files in decl.items() if files <= out and not files <= served}
    gone_by_pkg = {}
    for name in gone:
        pkg, _, simple = name.rpartition('.')
        gone_by_pkg.setdefault(pkg, set()).add(simple)
    found = {}
    for rel, (pkg, names, words, imports) in sources.items():
        if rel in out:
            continue
        for name in imports:
            parts = name.split('.')
            hit = next(('.'.join(parts[:k]) for k in range(len(parts), 1, -1) if '.'.join(parts[:k]) in decl), None)
            if hit in gone:
                found[rel] = f'{AUTO}: needs {hit}'
                break
        else:
            used = (gone_by_pkg.get(pkg, set()) - names - {i.rsplit('.', 1)[-1] for i in imports}) & words
            if used:
                found[rel] = f'{AUTO}: needs {pkg}.{sorted(used)[0]}'
    return found


def compile_errors(mvn_args):
    r = subprocess.run(['mvn', '-B'] + mvn_args + ['compile'], cwd=ROOT, capture_output=True, text=True)
    errs = {}
    for line in r.stdout.splitlines():
        m = KOTLIN_ERR.match(line) or JAVAC_ERR.match(line)
        if not m:
            continue
        path = m.group(1)
        if not path.startswith(IN_BUILD):
            print('error outside the sources:', line)
            continue
        errs.setdefault(path[len(IN_BUILD):], f'{AUTO}: {m.group(2)}:{m.group(3)} {m.group(4)}'[:300])
    return r.returncode, errs, r.stdout


def main():
    mvn_args = [a for a in sys.argv[1:] if a != '--resume']
    kept = read_list()
    sources = read_sources()
    auto = {}
    if '--resume' in sys.argv and os.path.exists(AUTO_LIST):
        auto = dict(line.rstrip('\n').split('\t', 1) for line in open(AUTO_LIST, encoding='utf-8') if '\t' in line)
    while True:
        write_list(kept, auto)
        code, errs, log = compile_errors(mvn_args)
        print(f'out: {len(kept)} listed, {len(auto)} not compiling; this round {len(errs)} files with errors', flush=True)
        if code == 0:
            break
        if not errs:
            print(log[-5000:])
            sys.exit('the build fails outside the sources')
        auto.update(errs)
        print('  ' + '\n  '.join(sorted(errs)[:20]), flush=True)
        while True:
            more = needs_out(set(kept) | set(auto), sources, {p for p, r in kept.items() if r.startswith(('library copy', 'second copy: aapt'))})
            if not more:
                break
            auto.update(more)
    total = sum(1 for d, _, fs in os.walk(SRC) for n in fs if n.endswith(('.kt', '.java')))
    print(f'in the build: {total - len(kept) - len(auto)} of {total} files')


if __name__ == '__main__':
    main()
